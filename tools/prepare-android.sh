#!/usr/bin/env bash
# Puts the AARs' classes on the class path (target/classes) and makes R and target/resources.ap_
# with Debian's aapt from the app's resources and every AAR's resources.
set -euo pipefail
cd "$(dirname "$0")/.."
t=target
stamp=$t/aar-unpacked/.stamp
if [ ! -f "$stamp" ] || [ -n "$(find pom.xml $t/aar -newer "$stamp" -print -quit)" ]; then
  rm -rf $t/aar-unpacked
  mkdir -p $t/aar-unpacked $t/classes
  for aar in $t/aar/*.aar; do
    d=$t/aar-unpacked/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$d"
    for jar in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$jar" ] && unzip -qo "$jar" -d $t/classes
    done
  done
  rm -rf $t/classes/META-INF
  touch "$stamp"
fi
res=() pkgs=()
for d in $t/aar-unpacked/*/; do
  [ -d "$d/res" ] && res+=(-S "$d/res")
  pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
  [ -n "$pkg" ] && pkgs+=("$pkg")
done
mkdir -p $t/generated-sources/r
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk \
  -S src/main/res "${res[@]}" -J $t/generated-sources/r --extra-packages "$extra" \
  -F $t/resources.ap_
