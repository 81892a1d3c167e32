#!/bin/bash
# Run by maven-antrun (generate-sources) after maven-dependency-plugin copied the AARs to target/aar/{main,test}:
# unzips their classes into target/classes | target/test-classes, compiles all res/ with aapt2 and links them
# against the API 29 framework-res.apk into target/res/app.ap_, with one R.java per package (same ids).
# The build directory is the first argument (Maven passes ${project.build.directory}).
set -euo pipefail
cd "$(dirname "$0")"
FW=/usr/share/android-framework-res/framework-res.apk
T=${1:-target}
rm -rf $T/aar/x $T/res $T/generated-sources/r
mkdir -p $T/aar/x $T/res/flat $T/classes $T/test-classes $T/generated-sources/r

overlays=(); pkgs=()
for aar in $T/aar/main/*.aar $T/aar/test/*.aar; do
  n=$(basename "$aar" .aar); d=$T/aar/x/$n
  case $aar in */test/*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  unzip -q -o "$aar" -d "$d"
  for j in "$d"/classes.jar "$d"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$out"; fi
  done
  [ "$out" = $T/classes ] || continue   # test AARs: classes only
  if [ ! -f "$d/R.txt" ] || [ -s "$d/R.txt" ]; then   # an R class only for libraries that use one
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    aapt2 compile --dir "$d/res" -o "$T/res/flat/$n.zip"
    overlays+=(-R "$T/res/flat/$n.zip")
  fi
done
aapt2 compile --dir src/main/res -o $T/res/flat/app.zip
aapt2 link -I "$FW" --manifest src/main/AndroidManifest.xml --auto-add-overlay "${overlays[@]}" \
  -R $T/res/flat/app.zip --extra-packages "$(IFS=:; echo "${pkgs[*]}")" \
  --java $T/generated-sources/r -o $T/res/app.ap_
