#!/bin/sh
# Gathers the parts named in build.list into target/build-src, which both compilers read, unpacks
# the AARs that Maven copied to target/aars (their classes into target/classes, where the compilers
# and the tests find them), and links their resources with the app's through aapt, which makes R.
set -e
T=target
rm -rf $T/build-src $T/aar $T/generated-sources/r $T/generated-sources/protobuf
mkdir -p $T/build-src $T/aar $T/generated-sources/r $T/generated-sources/protobuf $T/classes
# The gRPC messages and stubs: Java lite classes from src/main/proto, with the well-known types'
# schemas (wrappers.proto) from the protobuf-javalite jar.
chmod +x $T/protoc/protoc $T/protoc/protoc-gen-grpc-java; mkdir -p $T/protoc/include
unzip -qo $T/protoc/protobuf-javalite.jar 'google/protobuf/*.proto' -d $T/protoc/include
$T/protoc/protoc -Isrc/main/proto -I$T/protoc/include --plugin=protoc-gen-grpc-java=$T/protoc/protoc-gen-grpc-java \
  --java_out=lite:$T/generated-sources/protobuf --grpc-java_out=lite:$T/generated-sources/protobuf src/main/proto/*.proto
grep -v '^#' build.list | grep -v '^$' | while read -r p; do
  mkdir -p "$T/build-src/$(dirname "$p")"; cp -r "src/main/java/$p" "$T/build-src/$(dirname "$p")/"
done
# The stand-ins and replacements for what can't be had here always build.
[ -d stubs ] && cp -r stubs/. $T/build-src/
S=""; P=""
for a in $T/aars/*.aar; do
  n=$(basename $a .aar); d=$T/aar/$n; mkdir -p $d; unzip -qo $a -d $d
  [ -f $d/classes.jar ] && unzip -qo $d/classes.jar -d $T/classes
  if [ -d $d/res ] && [ -n "$(ls $d/res)" ]; then
    # Android 10's aapt reads <id> only as <item type="id">, and an android: attribute that a
    # styleable gives a format as a second definition.
    find $d/res -name '*.xml' -path '*/values*' -exec perl -pi -e 's/<id name=/<item type="id" name=/g; s/<attr format="[^"]*" name="(android:[^"]*)"/<attr name="$1"/g' {} +
    # It also wants an id declared before a layout names it with @id/.
    find $d/res -name '*.xml' ! -path '*/values*' -exec perl -pi -e 's/"\@id\//"\@+id\//g' {} +
    S="$S -S $d/res"
  fi
  pk=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$pk" ] && P="$P $pk"
done
# Of the AARs' META-INF only the Kotlin module files stay: Kotlin finds top-level functions
# (extensions such as lifecycleScope or Koin's viewModel) through them.
find $T/classes/META-INF -mindepth 1 ! -name '*.kotlin_module' -delete
# The R classes of the code: each package it imports R from, and each package whose files use R unimported.
P="$P $(grep -rhoE '^import [a-zA-Z0-9_.]+\.R;?$' $T/build-src | sed 's/^import //; s/\.R;*$//')"
P="$P $(grep -rhoE '\b[a-z][a-z0-9_]*(\.[a-z][a-z0-9_]*)+\.R\.[a-z]+\.' $T/build-src | sed -E 's/\.R\.[a-z]+\.$//')"
P="$P $(grep -rlE '\bR\.[a-z]+\.' $T/build-src | xargs -r grep -LE '^import [a-zA-Z0-9_.]+\.R;?$' | xargs -r sed -n 's/^package \([a-zA-Z0-9_.]*\);*$/\1/p')"
# The first commit holds R for these two packages, with its own ids: aapt makes no second copy.
P=$(for p in $P; do echo $p; done | grep -vxE 'com.obromex.guardians|androidx.lifecycle.runtime|androidx.lifecycle.viewmodel.savedstate' | sort -u | tr '\n' ':')
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml -S src/main/res $S -A src/main/assets \
  -I /usr/share/android-framework-res/framework-res.apk --extra-packages ${P%:} -F $T/resources.ap_
