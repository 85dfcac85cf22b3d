package com.ng.vpn;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The first row of the server list; it shows the header views, top to bottom in the order they
 * were added.
 */
public class HeaderItem extends ServerItem {

    public final List<View> views = new ArrayList<>();
}
