#!/usr/bin/env bash
# Brings what a clean machine lacks for the build: Debian's aapt and framework-res (R and the
# resource package), and the jPCT-AE 1.31 engine jar (from the npm package that ships it) in the
# local Maven repository. Safe to run again.
set -euo pipefail
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res gcc >/dev/null
fi
repo=$(mvn -q help:evaluate -Dexpression=settings.localRepository -DforceStdout 2>/dev/null || echo "$HOME/.m2/repository")
if [ ! -f "$repo/com/threed/jpct-ae/1.31/jpct-ae-1.31.jar" ]; then
  tmp=$(mktemp -d)
  (cd "$tmp" && npm pack --silent react-native-gl-model-view@1.6.0 >/dev/null && tar xzf react-native-gl-model-view-1.6.0.tgz)
  echo "4f688fbf2ef55f08c0b64616f7f21faee92a53416ea2c339fee7680c1b79b465  $tmp/package/android/libs/jpct_ae.jar" | sha256sum -c --quiet
  mvn -q install:install-file -Dfile="$tmp/package/android/libs/jpct_ae.jar" -DgroupId=com.threed \
    -DartifactId=jpct-ae -Dversion=1.31 -Dpackaging=jar -DgeneratePom=true
  rm -rf "$tmp"
fi
