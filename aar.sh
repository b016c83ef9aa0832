#!/bin/sh
# Build step (run by Maven at generate-sources): unpacks the AARs that Maven copied into target/aar,
# puts their classes on the class path and runs Debian's aapt over the app's and the AARs' resources.
set -e
cd "$(dirname "$0")"
T=target
unpack() { # $1: main or test, $2: classes folder
    mkdir -p "$2"
    for a in "$T/aar/$1"/*.aar; do
        [ -f "$a" ] || continue
        n=$(basename "$a" .aar)
        [ "$1" = test ] && [ -f "$T/aar/main/$n.aar" ] && continue
        d="$T/aar/x/$n"
        rm -rf "$d"; mkdir -p "$d"; unzip -qo "$a" -d "$d"
        for j in "$d"/classes.jar "$d"/libs/*.jar; do
            [ -f "$j" ] && unzip -qo "$j" -d "$2" -x 'META-INF/*' >/dev/null
        done
        [ "$1" = main ] && echo "$d" >> "$T/aar/main.list"
    done
    return 0
}
rm -f "$T/aar/main.list"
unpack main "$T/classes"
unpack test "$T/test-classes"
res="" pkgs="com.sellerel.perfectedittext:com.sellerel.perfectspinner:com.sellerel.perfectsimpleviewpager"
for d in $(sort "$T/aar/main.list"); do
    [ -n "$(ls -A "$d/res" 2>/dev/null)" ] && res="$res -S $d/res"
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)
    [ -n "$p" ] && pkgs="$pkgs:$p"
done
mkdir -p "$T/generated-sources/r"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $res \
    -I /usr/share/android-framework-res/framework-res.apk --extra-packages "$pkgs" \
    -J "$T/generated-sources/r" -F "$T/resources.ap_"
