/*
 * Empty androidx Fragment subclass with no members of its own, so it shows nothing until code is
 * added.
 */
package com.mellavel.earbackendorsement.fragment;

import androidx.fragment.app.Fragment;

public class SearchAdFragment extends Fragment {
}
