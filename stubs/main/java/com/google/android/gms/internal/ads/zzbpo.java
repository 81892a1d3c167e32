// Stand-in for the Google Mobile Ads mediation adapter creator; holds nothing.
package com.google.android.gms.internal.ads;

public class zzbpo
{
}
