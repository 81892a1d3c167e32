// Stand-in for the Play In-App Update factory's shared component.
package oa;

public class d_2
{
    public static q_2 a;
}
