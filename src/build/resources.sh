#!/usr/bin/env bash
# Puts the AARs' classes on the class path and builds R and resources.ap_ with aapt.
# Maven's copy-dependencies has left the AARs in target/aars/main and target/aars/test.
set -euo pipefail
cd "$(dirname "$0")/../.."
t=target
rm -rf $t/aars/x $t/generated-sources/r
mkdir -p $t/aars/x $t/generated-sources/r $t/classes $t/test-classes $t/tmp
res=(-S src/main/res)
extra=()
for aar in $t/aars/test/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$t/aars/x/$name
  unzip -q -o "$aar" -d "$dir"
  out=$t/test-classes
  if [ -f $t/aars/main/$name.aar ]; then
    out=$t/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      extra+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
    fi
  fi
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -q -o "$jar" -d $out
  done
done
extras=$(IFS=:; echo "${extra[*]}")
aapt package -f -m --auto-add-overlay "${res[@]}" -A src/main/assets \
  -M src/main/AndroidManifest.xml -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages "$extras" -J $t/generated-sources/r -F $t/resources.ap_
find $t/generated-sources/r -name Manifest.java -delete
