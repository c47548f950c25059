#!/usr/bin/env bash
# Prepares unpacked AARs for a plain Maven build (no Android SDK / Gradle):
#  1. extracts each AAR's classes.jar (+ libs/*.jar) into the class output dirs
#     (main AARs -> target/classes, test-scoped AARs -> target/test-classes);
#  2. compiles every AAR's res/ and the app's res/ with aapt2, links them against
#     framework-res.apk into target/aapt2/resources.ap_ and writes R.java for the
#     app package plus every library package (--extra-packages);
#  3. writes com/android/tools/test_config.properties so Robolectric (binary
#     resources mode) finds the manifest and the linked resources.
# Usage: android-res.sh <project basedir> <build dir>
# Expects maven-dependency-plugin copy-dependencies to have put the .aar files into
# <build dir>/aar/main (compile/runtime scope) and <build dir>/aar/test (test scope).
set -euo pipefail
BASE=$(cd "$1" && pwd)
OUT=$(mkdir -p "$2" && cd "$2" && pwd)
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
AAPT2=${AAPT2:-aapt2}
JAR=jar; [ -n "${JAVA_HOME:-}" ] && [ -x "$JAVA_HOME/bin/jar" ] && JAR=$JAVA_HOME/bin/jar
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
ASSETS=$BASE/src/main/assets
STABLE_IDS=$BASE/src/main/stable-ids.txt
AAR=$OUT/aar
WORK=$OUT/aapt2
GEN=$OUT/generated-sources/r
TESTCFG=$OUT/generated-test-resources/robolectric/com/android/tools

EXPLODED=$OUT/aar-exploded

rm -rf "$WORK" "$GEN" "$EXPLODED"
mkdir -p "$WORK/compiled" "$GEN" "$TESTCFG" "$OUT/classes" "$OUT/test-classes"

# 1. explode each AAR, put its classes onto the class path
extract() { # <zip/jar> <dest dir>
  mkdir -p "$2" && (cd "$2" && "$JAR" xf "$1") && rm -f "$2/META-INF/MANIFEST.MF"
}
for scope in main test; do
  [ -d "$AAR/$scope" ] || continue
  dest=$OUT/classes; [ "$scope" = test ] && dest=$OUT/test-classes
  for f in "$AAR/$scope"/*.aar; do
    [ -f "$f" ] || continue
    d=$EXPLODED/$scope/$(basename "$f" .aar)
    extract "$f" "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      if [ -f "$j" ]; then extract "$j" "$dest"; fi
    done
  done
done

# 2. aapt2 compile + link
overlays=()
packages=()
if [ -d "$EXPLODED/main" ]; then
  for d in "$EXPLODED/main"/*/; do
    name=$(basename "$d")
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
      "$AAPT2" compile --dir "$d/res" -o "$WORK/compiled/$name.zip"
      overlays+=(-R "$WORK/compiled/$name.zip")
    fi
    # a library needs its own R class when its R.txt lists anything
    if [ -s "$d/R.txt" ] && [ -f "$d/AndroidManifest.xml" ]; then
      pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$pkg" ] && packages+=("$pkg")
    fi
  done
fi
"$AAPT2" compile --dir "$APP_RES" -o "$WORK/compiled/app.zip"
overlays+=(-R "$WORK/compiled/app.zip")   # last overlay wins: the app overrides libraries

args=(link -o "$WORK/resources.ap_" -I "$FRAMEWORK" --manifest "$MANIFEST"
      --auto-add-overlay --java "$GEN" --no-version-vectors)
# R classes that the app's own code imports from other packages (e.g. com.zalrador.adlib.R)
for pkg in ${EXTRA_R_PACKAGES:-}; do packages+=("$pkg"); done
if [ ${#packages[@]} -gt 0 ]; then
  args+=(--extra-packages "$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)")
fi
[ -f "$STABLE_IDS" ] && args+=(--stable-ids "$STABLE_IDS")
[ -d "$ASSETS" ] && args+=(-A "$ASSETS")
"$AAPT2" "${args[@]}" "${overlays[@]}"

# 3. Robolectric's build-system properties
pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > "$TESTCFG/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$WORK/resources.ap_
android_custom_package=$pkg
PROPS
echo "android-res: linked $(( ${#overlays[@]} / 2 )) resource sets, R classes for ${#packages[@]} library packages"
