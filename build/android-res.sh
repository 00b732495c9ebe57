#!/usr/bin/env bash
# Builds an app module's Android resources, as the Android build would:
#  1. unpacks each AAR that Maven resolved (target/aars.txt) into target/aar/<name>, and puts the
#     classes of its classes.jar (and libs/*.jar) in target/classes, where javac and the tests see them;
#  2. runs Debian's aapt over the module's AndroidManifest.xml and res/ plus each AAR's res/,
#     giving R for the app and each AAR's package (target/generated-sources/r) and target/resources.ap_;
#  3. writes Robolectric's test_config.properties, which points the tests at the manifest and resources.
# Usage: android-res.sh <module dir> <app package>
set -euo pipefail
mod=$1 pkg=$2
t=$mod/target
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"
res_args=() extra=()
IFS=: read -ra aars < "$t/aars.txt" || true
for a in "${aars[@]}"; do
  [ -f "$a" ] || continue
  name=$(basename "$(dirname "$(dirname "$(dirname "$a")")")")-$(basename "$a" .aar)
  d=$t/aar/$name
  if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
    rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -q -o "$j" -d "$t/classes" -x 'META-INF/*'
    done
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && extra+=("$p")
  fi
done
extra_args=()
if [ ${#extra[@]} -gt 0 ]; then extra_args=(--extra-packages "$(IFS=:; echo "${extra[*]}")"); fi
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -J "$t/generated-sources/r" -M "$mod/AndroidManifest.xml" -S "$mod/res" "${res_args[@]}" \
  "${extra_args[@]}" -I /usr/share/android-framework-res/framework-res.apk -F "$t/resources.ap_"
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$mod/AndroidManifest.xml
android_resource_apk=$t/resources.ap_
android_custom_package=$pkg
PROPS
