#!/usr/bin/env bash
# Runs a command with the courier backend stand-in (stubs/CourierBackend.java) up, and stops it after.
#   stubs/with-backend.sh mvn -B test
set -u
cd "$(dirname "$0")/.."
mkdir -p stubs/target
java stubs/CourierBackend.java > stubs/target/backend.log 2>&1 &
backend=$!
trap 'kill $backend 2>/dev/null' EXIT
for _ in $(seq 1 120); do
  (exec 3<>/dev/tcp/127.0.0.1/8070) 2>/dev/null && break
  kill -0 $backend 2>/dev/null || { cat stubs/target/backend.log; exit 1; }
  sleep 0.5
done
"$@"
