#!/bin/sh
# Builds the C stand-ins of the native (JNI) libraries, one lib<Name>.so per <Name>.c of this
# folder, with gcc and the JNI headers of the JDK whose javac is on PATH (x86_64 or aarch64 Linux),
# and puts Interpolator_Thiessen_IQD.conf beside them.
# Usage: stubs/native/build.sh [outdir]      (default: <project>/target/native)
set -eu

SRC=$(cd "$(dirname "$0")" && pwd)
OUT=${1:-"$SRC/../../target/native"}
mkdir -p "$OUT"
OUT=$(cd "$OUT" && pwd)

JAVAC=$(command -v javac) || { echo "javac not found on PATH" >&2; exit 1; }
JDK=$(dirname "$(dirname "$(readlink -f "$JAVAC")")")
[ -f "$JDK/include/jni.h" ] || { echo "no JNI headers in $JDK/include" >&2; exit 1; }

CFLAGS="-O2 -fPIC -shared -Wall -Wno-unused-function -D_GNU_SOURCE -I$SRC -I$JDK/include -I$JDK/include/linux"

build() # name [extra link flags]
{
	name=$1
	shift
	gcc $CFLAGS -o "$OUT/lib$name.so" "$SRC/$name.c" "$@" -lm -pthread -ldl
}

# StationLibDrops4 first: Interpolator_Thiessen_IQD links with it (found next to it at run time).
build StationLibDrops4
for c in "$SRC"/*.c; do
	name=$(basename "$c" .c)
	case $name in
	StationLibDrops4) ;;
	Interpolator_Thiessen_IQD) build "$name" -L"$OUT" -Wl,--no-as-needed -lStationLibDrops4 -Wl,--as-needed -Wl,-rpath,'$ORIGIN' ;;
	*) build "$name" ;;
	esac
done
# the interpolator reads its settings from beside its library
cp "$SRC/Interpolator_Thiessen_IQD.conf" "$OUT/"
echo "native stand-ins built in $OUT"
