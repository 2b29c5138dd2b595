/*
 * Holds one list entry: either an arbitrary object with a flag, or a path string with a status and
 * a flag. Each constructor leaves the other constructor's fields at null or false.
 */
package com.dorsalia.fragmentexample;

public class Customlist_Fragment {
    private Object ob;
    private boolean flag;

    public boolean status = false;
    public String url = null;

    public Customlist_Fragment(Object ob, boolean flag) {
        this.ob = ob;
        this.flag = flag;
    }

    public Customlist_Fragment(String url, boolean status, boolean flag) {
        this.url = url;
        this.status = status;
        this.flag = flag;
    }

    public boolean getFlag() {
        return this.flag;
    }

    public Object getObj() {

        return this.ob;
    }
}
