#!/bin/bash
# Unzips each AAR that Maven copied to target/aar: its classes go to target/classes, and aapt
# makes R for the app and for every library package from all their resources at once.
set -e
cd "$(dirname "$0")/.."
out=target/aar-x
rm -rf $out target/generated-sources/r && mkdir -p $out target/classes target/generated-sources/r
res=() pkgs=()
for aar in target/aar/*.aar; do
    dir=$out/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d target/classes
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
    -F target/resources.ap_ --extra-packages "$(IFS=:; echo "${pkgs[*]}")"
