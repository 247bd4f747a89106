#!/usr/bin/env bash
# Unpacks the AARs that Maven copied, puts their classes where javac and surefire see them, and makes
# R.java (for the app and each library package) and the resources package with Debian's aapt.
# Arguments: project dir, AAR dir, R source dir, target dir, framework-res.apk.
set -euo pipefail
base=$1 aars=$2 rdir=$3 target=$4 framework=$5
mkdir -p "$aars/x" "$target/classes" "$target/r-tmp"
res=() pkgs=()
for a in "$aars"/*.aar; do
    [ -e "$a" ] || continue
    d="$aars/x/$(basename "$a" .aar)"
    if [ ! -d "$d" ]; then mkdir -p "$d"; unzip -q -o "$a" -d "$d"; fi
    if [ -f "$d/classes.jar" ]; then unzip -q -o "$d/classes.jar" -d "$target/classes" -x 'META-INF/*'; fi
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then res+=(-S "$d/res"); fi
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
done
rm -rf "$target/r-tmp" "$rdir" && mkdir -p "$target/r-tmp" "$rdir"
aapt package -f -m --auto-add-overlay -M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" \
    "${res[@]}" -I "$framework" -J "$target/r-tmp" -F "$target/resources.ap_"
# The assets go into the package as Android's packager adds them: Debian's aapt refuses asset names
# outside ASCII, such as the Panini keypad's word lists named by their Tamil letter.
if [ -d "$base/src/main/assets" ]; then (cd "$base/src/main" && jar uMf "$target/resources.ap_" assets); fi
r_java=$(find "$target/r-tmp" -name R.java | head -n 1)
app=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$base/src/main/AndroidManifest.xml" | head -n 1)
for p in "$app" "${pkgs[@]}"; do
    out="$rdir/${p//.//}"
    mkdir -p "$out"
    sed "s/^package .*;/package $p;/" "$r_java" > "$out/R.java"
done
