// Stand-in for LitePal's LitePalSupport: a model that LitePal saves into its own table (holds no fields itself).
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        return LitePal.store(this);
    }
}
