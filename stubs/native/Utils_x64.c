/*
 * Stand-in for the native library "Utils_x64", which Experience.NativeInterfaces.Utils loads on
 * every architecture but 32-bit x86 (x86_64 and aarch64 here). Same functions as Utils.c.
 */
#include "Utils.c"
