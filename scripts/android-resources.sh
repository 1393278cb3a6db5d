#!/usr/bin/env bash
# Puts the classes of every AAR dependency on the class path (target/classes, and
# target/test-classes for Robolectric's own test AARs) and generates the app's R classes with
# Debian's aapt from src/main/res plus each AAR's res/. Called by Maven in generate-sources.
set -euo pipefail
target=$1
gen=$2
base=$(cd "$(dirname "$0")/.." && pwd)
framework=/usr/share/android-framework-res/framework-res.apk
work=$target/aars
mkdir -p "$work" "$target/classes" "$target/test-classes" "$gen"

res_dirs=()
packages=()

# unzip exits 1 on warnings (an empty zip) and 11 when nothing was left to extract.
extract() {
  local rc=0
  unzip -qq -o "$1" -d "$2" -x 'META-INF/*' 2>/dev/null || rc=$?
  [ "$rc" -le 1 ] || [ "$rc" -eq 11 ]
}

unpack() { # $1 = aar path, $2 = where its classes go
  local aar=$1 dest=$2
  local key
  key=$(echo "$aar" | sed 's|.*/repository/||; s|[/:]|_|g')
  local dir=$work/$key
  if [ ! -f "$dir/.done" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    if [ -f "$dir/classes.jar" ]; then extract "$dir/classes.jar" "$dest"; fi
    if [ -d "$dir/libs" ]; then
      for jar in "$dir"/libs/*.jar; do
        if [ -f "$jar" ]; then extract "$jar" "$dest"; fi
      done
    fi
    touch "$dir/.done"
  fi
  if [ "$dest" = "$target/classes" ]; then
    [ -d "$dir/res" ] && res_dirs+=(-S "$dir/res")
    if [ -s "$dir/R.txt" ]; then
      local pkg
      pkg=$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
      case "$pkg" in
        com.android.volley|com.amap.api.map3d|'') ;;
        *) packages+=("$pkg") ;;
      esac
    fi
  fi
}

IFS=':' read -r -a aars < "$target/aars.txt" || true
for aar in "${aars[@]}"; do [ -n "$aar" ] && unpack "$aar" "$target/classes"; done
if [ -f "$target/test-aars.txt" ]; then
  IFS=':' read -r -a test_aars < "$target/test-aars.txt" || true
  for aar in "${test_aars[@]}"; do [ -n "$aar" ] && unpack "$aar" "$target/test-classes"; done
fi

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
tmp=$target/r-tmp
rm -rf "$tmp"; mkdir -p "$tmp"
aapt package -f -m --auto-add-overlay \
  -M "$base/src/main/AndroidManifest.xml" \
  -I "$framework" \
  -J "$tmp" \
  -F "$target/resources.ap_" \
  -S "$base/src/main/res" "${res_dirs[@]}" \
  ${extra:+--extra-packages "$extra"}

# aapt -A refuses the app's non-ASCII asset names, so the assets are added to the package here.
if [ -d "$base/src/main/assets" ]; then
  python3 - "$base/src/main/assets" "$target/resources.ap_" <<'PY'
import os, sys, zipfile
src, apk = sys.argv[1], sys.argv[2]
with zipfile.ZipFile(apk, 'a') as z:
    for root, _, names in os.walk(src):
        for name in names:
            path = os.path.join(root, name)
            z.write(path, 'assets/' + os.path.relpath(path, src))
PY
fi

# Copy only the R files that changed, so that unchanged sources stay up to date.
(cd "$tmp" && find . -name '*.java') | while read -r f; do
  if ! cmp -s "$tmp/$f" "$gen/$f"; then
    mkdir -p "$(dirname "$gen/$f")"
    cp "$tmp/$f" "$gen/$f"
  fi
done
