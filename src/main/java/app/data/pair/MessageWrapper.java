/*
 * The constructor accepts a string but stores nothing; instances carry no state.
 */
package app.data.pair;

public class MessageWrapper  {
	public MessageWrapper(String s) {
	}
}
