// Stand-in for the Play In-App Update component; its provider hands out the one AppUpdateManager.
package oa;

import a9.h7_2;

public class q_2
{
    public final Provider a;

    public q_2(h7_2 contextModule)
    {
        this.a = new Provider(new b_2(contextModule.a));
    }

    public static class Provider
    {
        public final b_2 manager;

        public Provider(b_2 manager)
        {
            this.manager = manager;
        }

        public Object zza()
        {
            return manager;
        }
    }
}
