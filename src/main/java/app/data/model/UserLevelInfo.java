/*
 * Pairs a user identity string with a level string, both plain fields.
 */
package app.data.model;

public class UserLevelInfo {
  public String userIdentity;
  public String level;
}
