#!/usr/bin/env bash
# Lays out the sources the build compiles: src/main/java and stubs/, less the files named in
# build-excluded.txt (one path under src/main/java a line; # starts a comment), or the list $EXCLUDED names.
# usage: sources.sh PROJECT_DIR OUT_DIR
set -euo pipefail
P=$1 OUT=$2
rm -rf "$OUT"; mkdir -p "$OUT"
(cd "$P/src/main/java" && find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort) > "$OUT.all"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "${EXCLUDED:-$P/build-excluded.txt}" | grep -v '^$' | sort -u > "$OUT.excluded" || true
(cd "$P/src/main/java" && comm -23 "$OUT.all" "$OUT.excluded" | xargs -r cp -l --parents -t "$OUT")
if [ -d "$P/stubs" ]; then (cd "$P/stubs" && find . -type f \( -name '*.kt' -o -name '*.java' \) | xargs -r cp -l --parents -t "$OUT"); fi
echo "sources: $(comm -23 "$OUT.all" "$OUT.excluded" | wc -l) of $(wc -l < "$OUT.all") files from src/main/java, plus stubs/"
