#!/usr/bin/env bash
# Starts the app: builds, starts the server replacement, and launches LoadingActivity under Robolectric.
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/server/run.sh start
trap 'bash stubs/server/run.sh stop' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
    -Dsurefire.printSummary=false -Dsurefire.useFile=false 2>&1 | grep -v '^\[INFO\]\|^WARNING'
