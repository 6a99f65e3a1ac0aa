/*
 * Wraps one am object as the middle level of the text hierarchy. a() returns its c string, and b()
 * wraps each entry of its array a in an a_2. That list is built on the first call and cached; an
 * empty array gives a new empty list each time.
 */
package com.google.android.gms.vision.text;

import com.google.android.gms.b.am;
import com.google.android.gms.b.av;

import java.util.ArrayList;
import java.util.List;

public class b implements c {
    private am a;
    private List<a_2> b;

    b(am source) {
        this.a = source;
    }

    public String a() {
        return this.a.c;
    }

    public List<? extends c> b() {
        List<a_2> list;
        if(this.a.a.length == 0){
            list = new ArrayList(0);
        }

        else {
            if (this.b == null) {
                this.b = new ArrayList(this.a.a.length);
                for(av element : this.a.a) {
                    this.b.add(new a_2(element));
                }
            }

            list = this.b;
        }

        return  list;
    }

}
