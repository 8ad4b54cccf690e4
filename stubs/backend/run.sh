#!/bin/sh
# Starts the back-end stand-in (the app's REST back end and its Kurento media server, for local runs
# and tests) on the given localhost port (default 0 = a free one; the port is printed first).
# usage: stubs/backend/run.sh [port] [data.json]
dir=$(cd "$(dirname "$0")" && pwd)
cd "$dir" && exec mvn -q -f pom.xml compile exec:java -Dexec.args="${1:-0} ${2:-$dir/data.json}"
