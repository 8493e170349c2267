#!/bin/sh
# Run by Maven at generate-sources: unpacks the AARs that Maven copied to target/aars (their
# classes into target/classes, or target/test-classes for test-only ones), makes R and the
# resource apk with Debian's aapt, and tells Robolectric where they are.
set -e
T=target
mkdir -p $T/aar $T/classes $T/test-classes/com/android/tools $T/generated-sources/r
RES=""
PACKAGES="com.quarovio.android"
for aar in $T/aars/all/*.aar; do
    name=$(basename "$aar" .aar)
    dir=$T/aar/$name
    rm -rf "$dir"
    unzip -qo "$aar" -d "$dir"
    out=$T/test-classes
    [ -f $T/aars/main/$name.aar ] && out=$T/classes
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d $out
    done
    if [ $out = $T/classes ] && [ -n "$(ls -A "$dir"/res 2>/dev/null)" ]; then
        RES="$RES -S $dir/res"
        PACKAGES="$PACKAGES:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir"/AndroidManifest.xml | head -1)"
    fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk -A src/main/assets -S src/main/res $RES \
    -J $T/generated-sources/r --extra-packages $PACKAGES -F $T/resources.ap_
cat > $T/test-classes/com/android/tools/test_config.properties <<END
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.quarovio.android.diameter
END
