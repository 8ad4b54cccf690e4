#!/bin/bash
# Starts the app under Robolectric from its launcher against the back-end stand-in and takes the user's steps
# (README, "Start the app"). usage: bash run.sh ["step;step;..."]
cd "$(dirname "$0")" || exit 1
mvn -B -q -pl build/kotlin-plugins,build/app -am verify -Dtest=AppRun -Dsurefire.failIfNoSpecifiedTests=false -Drun.steps="${1:-}"
rc=$?
cat build/app/target/run/run.log 2>/dev/null
[ $rc = 0 ] || echo "failed: see build/app/target/surefire-reports/org.dorvorix.run.AppRun-output.txt"
exit $rc
