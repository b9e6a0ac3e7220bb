#!/bin/bash
# Unpacks each AAR's classes into target/classes (test ones into target/test-classes), compiles the
# app's and the AARs' resources with Debian's aapt into one set of R classes (the app's, common's,
# wmlib's, its R2, and each AAR's own) and target/resources.ap_, and writes Robolectric's test config.
set -e
t=target; mkdir -p $t/classes $t/test-classes $t/generated-sources/r
res=(); pk=com.briravio.common:com.briravio.wmlib
unpack() { # aar, dir for its classes
  local d=$t/aar/x/$(basename $1 .aar); mkdir -p $d; unzip -qqo $1 -d $d
  [ -f $d/classes.jar ] && unzip -qqo $d/classes.jar -d $2
  if [ -d $d/res ] && [ -n "$(ls -A $d/res)" ]; then res+=(-S $d/res); fi
  local p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && pk=$pk:$p
  true
}
for a in $t/aar/main/*.aar; do unpack $a $t/classes; done
for a in $t/aar/test/*.aar; do unpack $a $t/test-classes; done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J $t/generated-sources/r -F $t/resources.ap_ --extra-packages $pk
r=$t/generated-sources/r/com/briravio/wmlib
sed 's/public final class R /public final class R2 /' $r/R.java > $r/R2.java
mkdir -p $t/test-classes/com/android/tools
printf 'android_merged_manifest=%s\nandroid_resource_apk=%s\n' "$PWD/src/main/AndroidManifest.xml" "$PWD/$t/resources.ap_" > $t/test-classes/com/android/tools/test_config.properties
