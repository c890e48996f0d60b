#!/bin/bash
# Unpacks the AAR dependencies (classes onto the class path, res into the merge) and runs
# Debian's aapt to make R and the resources APK that Robolectric loads.
set -e
T=$1; FW=$2
mkdir -p "$T/aar" "$T/classes" "$T/generated-sources/r"
RES=(); PKGS=()
for a in "$T"/aar-files/*.aar; do
  n=$(basename "$a" .aar); d="$T/aar/$n"
  if [ ! -d "$d" ]; then
    mkdir -p "$d"; unzip -qo "$a" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -x 'META-INF/*' -d "$T/classes" >/dev/null 2>&1 || true
    done
  fi
  [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && RES+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && [ -d "$d/res" ] && PKGS+=("$p")
done
EXTRA=$(IFS=:; echo "${PKGS[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${RES[@]}" \
  -I "$FW" -J "$T/generated-sources/r" ${EXTRA:+--extra-packages $EXTRA} \
  $( [ -d src/main/assets ] && echo -A src/main/assets ) -F "$T/app.ap_"
