#!/usr/bin/env bash
# Run by Maven in generate-sources. Maven puts no AAR on a class path, so this unpacks each AAR
# that maven-dependency-plugin copied to target/aar: its classes go to target/classes, its res/ to
# aapt. Debian's aapt then makes the R classes (the app's, call.sms.lib.flashring's, hit.lib's and
# each AAR's, all with the same ids) and target/resources.ap_, which Robolectric loads.
set -euo pipefail
root=$(cd "$(dirname "$0")/.." && pwd)
target=$root/target
gen=$target/generated-r
mkdir -p "$target/classes"
rm -rf "$gen" && mkdir -p "$gen"
res=()
packages=call.sms.lib.flashring:hit.lib
for aar in "$target"/aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && mkdir -p "$dir"
    (cd "$dir" && jar xf "$aar")
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then (cd "$target/classes" && jar xf "$jar"); fi
    done
    if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
        res+=(-S "$dir/res")
        packages+=:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)
    fi
done
aapt package -f -m --auto-add-overlay -M "$root/src/main/AndroidManifest.xml" -S "$root/src/main/res" \
    "${res[@]}" -I /usr/share/android-framework-res/framework-res.apk -J "$gen" \
    --extra-packages "$packages" -F "$target/resources.ap_"
javac -nowarn -d "$target/classes" $(find "$gen" -name R.java)
