#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin copied, puts their classes on the class paths and
# links the app's resources with theirs through aapt, which writes R.java for every package.
# Arguments: the build directory (target) and the framework-res.apk to link against.
set -euo pipefail
target=$1
framework=$2
root=$(cd "$(dirname "$0")/.." && pwd)
cd "$root"
stamp=$target/aapt/resources.ap_

unpack() { # folder of copied AARs, folder their classes go to
  local aar dir
  for aar in "$1"/*/*.aar; do
    [ -e "$aar" ] || continue
    # a test AAR that main code has too is on the class path already
    [ "$1" != "$target/aars/main" ] && [ -e "$target/aars/main/$(basename "$(dirname "$aar")")" ] && continue
    dir=$target/aar/$(basename "$aar" .aar)
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
      rm -rf "$dir" && mkdir -p "$dir" && unzip -qo "$aar" -d "$dir"
      # aapt v1 reads neither <id name=".."/> nor a format on an android: attr in a styleable
      for f in "$dir"/res/values*/*.xml; do
        [ -e "$f" ] || continue
        sed -i -E 's#<id name="([^"]*)"/>#<item type="id" name="\1"/>#g;
                   s#(<attr) format="[^"]*" (name="android:[^"]*")#\1 \2#g;
                   s#(<attr name="android:[^"]*") format="[^"]*"#\1#g' "$f"
      done
    fi
    mkdir -p "$2"
    [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d "$2"
    for jar in "$dir"/libs/*.jar; do
      [ -e "$jar" ] && unzip -qo "$jar" -d "$2"
    done
    echo "$dir"
  done
}

main_aars=$(unpack "$target/aars/main" "$target/classes")
unpack "$target/aars/test" "$target/test-classes" > /dev/null

mkdir -p src/main/assets src/main/res "$target/aapt" "$target/generated-sources/r"
if [ -f "$stamp" ] && [ -z "$(find src/main/res src/main/assets src/main/AndroidManifest.xml "$target/aar" -newer "$stamp" -print -quit)" ]; then
  exit 0
fi

res_args=(-S src/main/res)
packages=(com.miribex.libfacesnap com.miribex.piceditors com.miribex.face.squarephoto.libcollage
          com.miribex.libfacecollage com.miribex.libadphotoselect com.miribex.libfacesquare
          com.obvivex.libsticker)
for dir in $main_aars; do
  if [ -d "$dir/res" ]; then
    res_args+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${packages[*]}")
# R fields are not constants (no code switches on them), so javac never inlines an id that a
# later aapt run changes
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --non-constant-id --auto-add-overlay --no-version-vectors --extra-packages "$extra" \
  -M src/main/AndroidManifest.xml "${res_args[@]}" -A src/main/assets -I "$framework" \
  -J "$target/generated-sources/r" -F "$stamp"
