// Stand-in: LitePal's model base; save() stores the model as a row.
package org.litepal.crud;

import org.litepal.LitePal;

public class LitePalSupport {

    public boolean save() {
        return LitePal.save(this);
    }
}
