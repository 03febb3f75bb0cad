#!/bin/bash
# Builds a private copy of the work tree (so parallel builds do not share target/).
# usage: tools/check.sh NAME [maven goals...]   (default goal: test-compile)
set -e
name=${1:?name}; shift
src=$(cd "$(dirname "$0")/.." && pwd)
dst=/tmp/build-$name
mkdir -p "$dst"
find "$dst" -mindepth 1 -maxdepth 1 ! -name target -exec rm -rf {} +
(cd "$src" && tar cf - --exclude=./target --exclude=./.git .) | (cd "$dst" && tar xf -)
cd "$dst"
mvn -o -q "${@:-test-compile}" 2>&1 | grep -vE '^\[WARNING\]|^WARNING' | head -${LINES_MAX:-150}
