#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, phase generate-sources) after maven-dependency-plugin has
# copied every AAR dependency to target/aar-files and jarjar + asm to target/tools.
#   1. unpack each AAR to target/aar/<name>/
#   2. put the AARs' classes.jar (and libs/*.jar) contents into target/classes, so they are on
#      the compile and test classpath (jetifying the few that still use android.support.*)
#   3. aapt: compile src/main/res + every AAR's res into target/resources.ap_ (the resource apk
#      Robolectric loads) and write R.java for the app package plus R.txt with the final ids
#   4. write an R.java for every AAR package from the AAR's own R.txt, with the final ids
#   5. build the app's native library libmall.so from src/main/c into target/native
# usage: android-prep.sh <basedir> <builddir> <framework-res.apk> <java.home>
set -euo pipefail
base=$1
build=$2
framework=$3
jhome=$4

command -v aapt >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$framework" ] || { echo "$framework not found: apt-get install -y android-framework-res" >&2; exit 1; }
command -v unzip >/dev/null || { echo "unzip not found: apt-get install -y unzip" >&2; exit 1; }
unpack() { unzip -q -o "$1" -d "$2"; } # unpack <zip> <dir>

# Some AARs on Maven Central (SmartRefreshLayout 2.x) are still compiled against the old
# android.support library and rely on Gradle's Jetifier; rewrite their references to androidx.
cat > "$build/jetify-rules.txt" <<'RULES'
rule android.support.annotation.** androidx.annotation.@1
rule android.support.design.widget.AppBarLayout** com.google.android.material.appbar.AppBarLayout@1
rule android.support.design.widget.CoordinatorLayout** androidx.coordinatorlayout.widget.CoordinatorLayout@1
rule android.support.v4.view.ViewPager** androidx.viewpager.widget.ViewPager@1
rule android.support.v4.view.** androidx.core.view.@1
rule android.support.v4.widget.NestedScrollView** androidx.core.widget.NestedScrollView@1
rule android.support.v4.content.** androidx.core.content.@1
rule android.support.v4.app.Fragment** androidx.fragment.app.Fragment@1
rule android.support.v7.widget.RecyclerView** androidx.recyclerview.widget.RecyclerView@1
RULES
jetify() { # jetify <classes.jar>: only jars that use android.support classes without defining any
  # (grep without -q reads all input, so pipefail never sees unzip die of SIGPIPE)
  if unzip -l "$1" | grep ' android/support/' >/dev/null; then return; fi
  if unzip -p "$1" | grep -a 'android/support/' >/dev/null; then
    echo "jetify: $1"
    java -cp "$build/tools/*" org.pantsbuild.jarjar.Main process "$build/jetify-rules.txt" "$1" "$1.jetified"
    mv "$1.jetified" "$1"
  fi
}

aars=$build/aar
gen=$build/generated-sources/r
rm -rf "$aars" "$gen" "$build/r-txt"
mkdir -p "$aars" "$build/classes" "$gen" "$build/r-txt"

app_pkg=$(sed -n 's/.*[[:space:]]package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n1)
res_args=()
# Sorted by file name; the app's own res comes first (for equal names the first -S wins).
for f in $(ls "$build/aar-files"/*.aar | sort); do
  name=$(basename "$f" .aar)
  dir=$aars/$name
  unpack "$f" "$dir"
  if [ -f "$dir/classes.jar" ]; then jetify "$dir/classes.jar"; unpack "$dir/classes.jar" "$build/classes"; fi
  for j in "$dir"/libs/*.jar; do if [ -f "$j" ]; then unpack "$j" "$build/classes"; fi; done
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    # aapt (v1) rejects things newer AARs contain (aapt2 accepts them):
    #  <id name="x"/>                              -> <item type="id" name="x"/>
    #  <attr format="float" name="android:alpha"/> (format on an android: attr) -> drop format
    find "$dir/res" -path '*/values*' -name '*.xml' -exec sed -i \
      -e 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="android:#<attr name="android:#g' \
      -e 's#\(<attr name="android:[^"]*"\) format="[^"]*"#\1#g' {} +
    #  a forward reference @id/x to an id that is declared later in the file with @+id/x
    find "$dir/res" -name '*.xml' ! -path '*/values*' -exec sed -i 's#"@id/#"@+id/#g' {} +
    res_args+=(-S "$dir/res")
  fi
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n1)
  if [ -n "$pkg" ] && [ "$pkg" != "$app_pkg" ] && [ -s "$dir/R.txt" ]; then
    cat "$dir/R.txt" >> "$build/r-txt/$pkg"
  fi
done
rm -f "$build/classes/META-INF/MANIFEST.MF"

assets=()
if [ -d "$base/src/main/assets" ]; then assets=(-A "$base/src/main/assets"); fi

if ! aapt package -f -m --auto-add-overlay \
    -M "$base/src/main/AndroidManifest.xml" \
    -S "$base/src/main/res" "${res_args[@]}" "${assets[@]}" \
    -I "$framework" \
    -J "$gen" --output-text-symbols "$build" \
    -F "$build/resources.ap_" 2> "$build/aapt.log"; then
  cat "$build/aapt.log" >&2
  if grep -q 'First type is not attr' "$build/aapt.log"; then
    echo "aapt needs resource type 0x01 to be attr or empty: once res/values/public.xml pins attr" \
         "elsewhere (e.g. 0x7f03....), it must pin one entry of EVERY resource type present" \
         "(app and AARs), so that type ids 0x01 and 0x02 stay unused." >&2
  fi
  exit 1
fi
grep -v '^\s*$' "$build/aapt.log" >&2 || true

# R classes of the AARs: only the names listed in each AAR's R.txt, with the final ids.
for rtxt in "$build"/r-txt/*; do
  [ -e "$rtxt" ] || continue
  pkg=$(basename "$rtxt")
  mkdir -p "$gen/${pkg//.//}"
  sort -u "$rtxt" | awk 'FNR == NR { v[$2 " " $3] = $0; next } ($2 " " $3) in v { print v[$2 " " $3] }' \
      "$build/R.txt" - | sort -s -k2,2 | awk -v pkg="$pkg" '
    BEGIN { print "package " pkg ";"; print "public final class R {"; t = "" }
    {
      if ($2 != t) { if (t != "") print "  }"; t = $2; print "  public static final class " t " {" }
      if ($1 == "int[]") { a = $0; sub(/^[^{]*/, "", a); print "    public static final int[] " $3 " = " a ";" }
      else print "    public static final int " $3 " = " $4 ";"
    }
    END { if (t != "") print "  }"; print "}" }' > "$gen/${pkg//.//}/R.java"
done

# copy-dependencies re-copies next time; this keeps AARs of old versions from piling up here
rm -rf "$build/aar-files"

# the native library that MallApplication loads (System.loadLibrary("mall")), built for this machine
mkdir -p "$build/native"
gcc -shared -fPIC -O2 -I"$jhome/include" -I"$jhome/include/linux" \
    -o "$build/native/libmall.so" "$base"/src/main/c/*.c
