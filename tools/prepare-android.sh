#!/usr/bin/env bash
# Unpacks the AARs that Maven copied to target/aar, puts their classes in target/classes,
# and makes R (for the app and each library package) and the resource apk with Debian's aapt.
set -euo pipefail
T=${1:-target}
A=$T/aar
mkdir -p $T/classes $T/generated-sources/r
res=()
pkgs=()
for f in $A/*.aar $A/*.jar; do
    n=$(basename "${f%.*}")
    case "$f" in
        *.jar) unzip -qo "$f" -d $T/classes; continue;;
    esac
    d=$A/$n
    if [ ! -d "$d" ] || [ "$f" -nt "$d" ]; then
        rm -rf "$d"; unzip -qo "$f" -d "$d"
    fi
    [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $T/classes
    for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $T/classes; done
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res+=(-S "$d/res")
        pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
    fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -A src/main/assets -S src/main/res "${res[@]}" \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$extra" \
    -J $T/generated-sources/r -F $T/resources.ap_
# The project keeps its own Manifest.java; aapt's copy would be a second class of that name.
rm -f $T/generated-sources/r/com/alvovik/zhangshangxian/Manifest.java
