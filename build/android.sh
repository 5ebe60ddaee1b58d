#!/bin/bash
# Part of the build (called by pom.xml): puts each AAR's classes.jar on the class path
# (unpacked into classes/), makes R with Debian's aapt from src/main/AndroidManifest.xml,
# src/main/res and the AARs' res, and writes the resource apk and the config that Robolectric reads.
set -e
BUILD="$1"; BASE="$(cd "$(dirname "$0")/.." && pwd)"
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$BUILD/classes/com/android/tools" "$BUILD/aar" "$BUILD/generated-sources/r"
# the chat and payment modules keep their own R packages
RES=(); PKGS=(com.norrovia.call com.lanrotor.gpaysdk)
for aar in "$BUILD"/aars/*.aar; do
  [ -e "$aar" ] || continue
  dir="$BUILD/aar/$(basename "$aar" .aar)"
  if [ ! -d "$dir" ]; then
    mkdir -p "$dir" && unzip -q -o "$aar" -d "$dir"
    # this aapt reads ids declared as <item type="id">, not the newer <id> tag
    [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i 's|<id name="\([^"]*\)"\s*/>|<item type="id" name="\1"/>|g' {} +
  fi
  [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d "$BUILD/classes" -x 'META-INF/*' \
    && unzip -q -o "$dir/classes.jar" -d "$BUILD/aar-classes" -x 'META-INF/*'
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    RES+=(-S "$dir/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES[@]}" \
  -I "$FRAMEWORK" -J "$BUILD/generated-sources/r" ${EXTRA:+--extra-packages "$EXTRA"} \
  -F "$BUILD/resources.ap_"
cat > "$BUILD/classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$(cd "$BUILD" && pwd)/resources.ap_
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_merged_assets=$BASE/src/main/assets
android_custom_package=com.lanrotor.livan.livan
PROPS
# the stand-in for the app's native library (stubs/native-lib)
JDK="${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(which javac)")")")}"
mkdir -p "$BUILD/native"
gcc -shared -fPIC -I"$JDK/include" -I"$JDK/include/linux" "$BASE/stubs/native-lib/native-lib.c" -o "$BUILD/native/libnative-lib.so"
