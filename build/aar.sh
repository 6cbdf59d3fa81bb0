#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied to target/aars, puts their classes on the
# class path (target/classes; the test-only monitor into target/test-classes), then makes R.java
# for the app and its libraries with Debian's aapt. Called by pom.xml in generate-sources.
set -euo pipefail
FRAMEWORK_RES=$1
T=target
mkdir -p $T/aar $T/classes $T/test-classes $T/generated-sources/r
for f in $T/aars/*.aar; do
  name=$(basename "$f" .aar)
  dir=$T/aar/$name
  [ -d "$dir" ] && continue
  mkdir -p "$dir" && unzip -qo "$f" -d "$dir"
  case "$name" in monitor-*) out=$T/test-classes ;; *) out=$T/classes ;; esac
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d "$out"
  done
  # aapt v1 wants <item type="id" name="x"/> for the short form <id name="x"/>
  if [ -d "$dir/res" ]; then
    find "$dir/res" -name '*.xml' -path '*values*' -exec sed -i -E 's#<id name="([^"]+)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
  fi
done
res=()
for dir in $T/aar/*/; do
  case "$dir" in */monitor-*) continue ;; esac
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
done
aapt package -f -m --auto-add-overlay -J $T/generated-sources/r -M src/main/AndroidManifest.xml \
  -S src/main/res "${res[@]}" -I "$FRAMEWORK_RES" \
  --extra-packages androidx.appcompat:androidx.appcompat.resources:androidx.coordinatorlayout:androidx.core:androidx.fragment:androidx.recyclerview:androidx.savedstate:androidx.lifecycle.runtime:androidx.lifecycle.viewmodel:androidx.databinding.library:com.bumptech.glide:cn.jzvd:com.scwang.smart.refresh.layout.kernel:com.scwang.smart.refresh.footer.classics:com.blankj.utilcode \
  -F $T/resources.ap_
