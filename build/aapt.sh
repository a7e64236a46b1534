#!/usr/bin/env bash
# Called by Maven (antrun, generate-sources) from the project directory, after copy-dependencies.
# Unpacks the AARs (their jars into target/classes, test AARs into target/test-classes), makes their
# values XML readable by aapt v1, and runs aapt once for R of the app and of every library package.
set -euo pipefail
T=target
FW=/usr/share/android-framework-res/framework-res.apk
MANIFEST=src/main/AndroidManifest.xml
mkdir -p "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r" "$T/aar"

# unpack AAR $1 into $T/aar/<name>, its jars into $2
unpack() {
  local aar=$1 into=$2 name dir
  name=$(basename "$aar" .aar); dir="$T/aar/$name"
  [ "$dir/.done" -nt "$aar" ] && return 0
  rm -rf "$dir"; mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d "$into"
  done
  if [ -d "$dir/res" ]; then
    # aapt v1: <id name="x"/> -> <item type="id" name="x"/>; no format= on re-declared android: attrs
    find "$dir/res" -path '*/values*/*.xml' -exec sed -i -E \
      -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
      -e 's#(<attr name="android:[^"]*")[[:space:]]+format="[^"]*"#\1#g' \
      -e 's#<attr format="[^"]*"[[:space:]]+(name="android:[^"]*")#<attr \1#g' {} +
  fi
  touch "$dir/.done"
}

RES=() PKGS=(com.module com.common.module)
for aar in $(find "$T/aars" -name '*.aar' | sort); do
  unpack "$aar" "$T/classes"
  dir="$T/aar/$(basename "$aar" .aar)"
  [ -d "$dir/res" ] && RES+=(-S "$dir/res")
  pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2 || true)
  [ -n "$pkg" ] && PKGS+=("$pkg")
done
for aar in $(find "$T/test-aars" -name '*.aar' 2>/dev/null | sort); do
  [ -n "$(find "$T/aars" -name "$(basename "$aar")")" ] || unpack "$aar" "$T/test-classes"
done

ASSETS=(); [ -d src/main/assets ] && ASSETS=(-A src/main/assets)
EXTRA=$(printf '%s\n' "${PKGS[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M "$MANIFEST" -I "$FW" -S src/main/res "${RES[@]}" "${ASSETS[@]}" \
  --extra-packages "$EXTRA" -J "$T/generated-sources/r" -F "$T/resources.ap_"

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/$MANIFEST
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.b01t.btwatchfinder
PROPS
