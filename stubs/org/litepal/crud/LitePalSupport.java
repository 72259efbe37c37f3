// Stand-in: LitePal's model base.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        return LitePal.save(this);
    }
}
