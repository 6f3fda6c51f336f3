#!/usr/bin/env bash
# Builds what the Android Gradle plugin would: each AAR's classes (and its libs/*.jar) into target/classes,
# R.java for the app and every AAR with resources, and the resource package that Robolectric loads.
# Usage: aapt.sh TARGET_DIR   (Debian's aapt and android-framework-res)
set -euo pipefail
target=$1; root=$(cd "$(dirname "$0")" && pwd)
aars=$target/aars gen=$target/generated-sources/r conf=$target/generated-test-config/com/android/tools
mkdir -p "$target/classes" "$gen" "$conf"
res_args=() packages=()
for a in "$aars"/*.aar; do
  d=${a%.aar}; [ "$d" -nt "$a" ] || { rm -rf "$d"; unzip -qo "$a" -d "$d"; }
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$target/classes" > /dev/null
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$target/classes" > /dev/null; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$root/src/main/AndroidManifest.xml" \
  -S "$root/src/main/res" "${res_args[@]}" ${extra:+--extra-packages "$extra"} \
  -I /usr/share/android-framework-res/framework-res.apk -F "$target/resources.ap_"
cat > "$conf/test_config.properties" <<PROPS
android_resource_apk=$target/resources.ap_
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_custom_package=com.branebex.homeassure
PROPS
