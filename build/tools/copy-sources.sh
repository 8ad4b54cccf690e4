#!/bin/bash
# Copies src/main/java and the stand-ins of stubs/android into OUT, and src/test/kotlin into TEST_OUT, less the files
# named in build/leave-out.txt (paths below src/main/java or stubs/android; tests as test/<path below src/test/kotlin>;
# # comments). The compilers read OUT and TEST_OUT.
# usage: copy-sources.sh ROOT OUT TEST_OUT
set -euo pipefail
root=$1; out=$2; tout=$3
rm -rf "$out" "$tout"; mkdir -p "$out" "$tout/test"
cp -r "$root/src/main/java/." "$out/"
if [ -d "$root/stubs/android" ]; then cp -r "$root/stubs/android/." "$out/"; fi
if [ -d "$root/src/test/kotlin" ]; then cp -r "$root/src/test/kotlin/." "$tout/test/"; fi
n=0
while read -r f; do
  f=${f%%#*}; f=$(echo "$f" | xargs)
  [ -z "$f" ] && continue
  case "$f" in test/*) rm -f "$tout/$f" ;; *) rm -f "$out/$f" ;; esac; n=$((n+1))
done < "$root/build/leave-out.txt"
find "$tout" -type d -empty -delete; mkdir -p "$tout/test"
echo "sources: $(find "$out" -name '*.kt' -o -name '*.java' | wc -l) files, $n left out (build/leave-out.txt)"
