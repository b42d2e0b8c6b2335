// Stand-in for Google Play services' failed-connection result; the client stand-in never fails.
package com.google.android.gms.common;

public class ConnectionResult {
}
