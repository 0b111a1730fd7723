/*
 * Feeds a caller-supplied fragment list to a ViewPager by position, and returns POSITION_NONE so
 * every page is rebuilt whenever the data set is refreshed.
 */
package com.alreza.world.view.image

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class MyFragmentPagerAdapter(fm: FragmentManager?, private var fragments: List<Fragment>?) : FragmentStatePagerAdapter(fm!!) {
    init {
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Fragment = fragments!![position]

    override fun getCount(): Int = fragments!!.size

    override fun getItemPosition(`object`: Any): Int = POSITION_NONE
}
