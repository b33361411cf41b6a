#!/bin/sh
# Makes R.java for the app and for each AAR's package, and packages the resource apk that
# Robolectric reads, from src/main/res and every AAR's res/ (the app's own resources first).
# Run from the project's root: aapt.sh TARGET AAR_DIR
set -e
target=$1
aars=$2
res=""
packages=""
for dir in "$aars"/*/; do
    [ -d "$dir/res" ] && res="$res -S $dir/res"
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    [ -n "$package" ] && packages="$packages:$package"
done
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay --no-version-vectors \
    -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk \
    --extra-packages "${packages#:}" \
    -J "$target/generated-sources/r" -F "$target/resources.apk"
