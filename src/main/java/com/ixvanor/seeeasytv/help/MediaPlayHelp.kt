/*
 * Rewrites the constraint edges of up to sixteen video views inside one ConstraintLayout so they
 * form one of four arrangements: a single cell filling the parent, or a two-by-two, three-by-three
 * or four-by-four grid. The mode is chosen by comparing the requested count with split constants
 * on PreviewFragment. resetLayout first hides the children past the grid. For the chosen mode, it
 * then gives each cell four anchored edges and clears the other four, and writes the params back
 * so the view is laid out again. Two fixed id lists back the membership checks, and videoIdToIndex
 * turns a video id into the same zero-based position the lists and the child order use. The class
 * keeps no other state, so its methods can be called in any order, and each resetLayout call sets
 * every edge it touches rather than relying on the previous mode.
 */
package com.ixvanor.seeeasytv.help

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.ixvanor.seeeasytv.R
import com.ixvanor.seeeasytv.ui.fragment.PreviewFragment

/**
 * Arranges the video views of the media play layout for each split-screen mode.
 */
class MediaPlayHelp {
    /**
     * Ids of the sixteen video cells in grid order, row by row. Position i here matches child
     * position i in the layout and the value videoIdToIndex returns. resetLayout hard-codes the
     * same ids per position, so reordering this list means changing those places too.
     */
    val videoIdList = listOf(
        R.id.mediaplaylayoutvideo1, R.id.mediaplaylayoutvideo2,
        R.id.mediaplaylayoutvideo3, R.id.mediaplaylayoutvideo4,
        R.id.mediaplaylayoutvideo5, R.id.mediaplaylayoutvideo6,
        R.id.mediaplaylayoutvideo7, R.id.mediaplaylayoutvideo8,
        R.id.mediaplaylayoutvideo9, R.id.mediaplaylayoutvideo10,
        R.id.mediaplaylayoutvideo11, R.id.mediaplaylayoutvideo12,
        R.id.mediaplaylayoutvideo13, R.id.mediaplaylayoutvideo14,
        R.id.mediaplaylayoutvideo15, R.id.mediaplaylayoutvideo16
    )

    /**
     * Ids of the four control views, kept in a separate list so an id can be checked against
     * either set on its own.
     */
    val functionIdList = listOf(
        R.id.channel_list, R.id.play_back, R.id.clarity, R.id.split_screen
    )

    /**
     * Linear search over the sixteen video ids. Any id not listed gives false, including ids of
     * views outside this layout.
     */
    fun hasVideoId(id: Int): Boolean {
        return videoIdList.contains(id)
    }

    /**
     * Same membership test against the four control ids. A video id gives false here, since each
     * generated resource name has its own id.
     */
    fun hasFunctionId(id: Int): Boolean {
        return functionIdList.contains(id)
    }

    /**
     * Places the first screenSpil children of mediaplayLayout into a grid of screenSpil cells.
     * Only 1, 4, 9 and 16 are handled, and any other value changes nothing. Children are taken by
     * position with getChildAt, but the constraints name views by id, so child i must be the view
     * whose id is videoIdList[i]. The layout must hold at least screenSpil children: getChildAt
     * returns null past the end, and using that child throws. Each child's params must be
     * ConstraintLayout.LayoutParams or the cast throws. For 4, 9 and 16 the children past the grid
     * are hidden.
     */
    fun resetLayout(screenSpil: Int, mediaplayLayout: ConstraintLayout?, index: Int) {
        // A null layout returns at once without touching anything.
        if (mediaplayLayout == null) return
        // Hides every child at or past position screenSpil. For example, with 9 cells and 16
        // children, children 9 through 15 become GONE. With a value of 1 or less nothing is hidden
        // here, so in that case the other cells keep whatever visibility they had.
        if (screenSpil > 1) for (i in screenSpil until mediaplayLayout.childCount) mediaplayLayout.getChildAt(i).visibility = View.GONE

        when (screenSpil) {
            PreviewFragment.SCREEN_SPIL_ONE -> {
                // Index 0 takes the loop below. Any other index fills the parent with the child at
                // that position instead, so index picks which single cell is shown full size.
                // Index must be a real child position: the -1 from videoIdToIndex would make
                // getChildAt return null and the next access throw.
                if (index == 0) {
                    for (i in 0 until screenSpil) {
                        val child = mediaplayLayout.getChildAt(i)
                        // A child hidden by an earlier call with more cells is shown again. A
                        // VISIBLE or INVISIBLE child is left as it is.
                        if (child.visibility == View.GONE) {
                            child.visibility = View.VISIBLE
                        }
                        // The params object is changed in place and then assigned back to the
                        // child at the end of this block.
                        val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                        // 0 is ConstraintLayout's parent id, so these four lines tie every edge to
                        // the parent. The child then spans the parent as far as its own size
                        // params allow.
                        layoutParams.leftToLeft = 0
                        layoutParams.rightToRight = 0
                        layoutParams.topToTop = 0
                        layoutParams.bottomToBottom = 0
                        // The cross edges are cleared because a grid mode may have left, say,
                        // rightToLeft = video2 on child 0. Left in place, the right edge would
                        // keep that anchor alongside the parent one.
                        layoutParams.leftToRight = ConstraintSet.UNSET
                        layoutParams.rightToLeft = ConstraintSet.UNSET
                        layoutParams.topToBottom = ConstraintSet.UNSET
                        layoutParams.bottomToTop = ConstraintSet.UNSET
                        // Assigning the params back calls requestLayout, which is what makes the
                        // changed edges take effect.
                        child.layoutParams = layoutParams
                    }
                } else {
                    // Same full-parent placement as above, but only for the child at index. The
                    // other children are neither moved nor hidden in this path.
                    val child = mediaplayLayout.getChildAt(index)
                    if (child.visibility == View.GONE) {
                        child.visibility = View.VISIBLE
                    }
                    val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.leftToLeft = 0
                    layoutParams.rightToRight = 0
                    layoutParams.topToTop = 0
                    layoutParams.bottomToBottom = 0
                    layoutParams.leftToRight = ConstraintSet.UNSET
                    layoutParams.rightToLeft = ConstraintSet.UNSET
                    layoutParams.topToBottom = ConstraintSet.UNSET
                    layoutParams.bottomToTop = ConstraintSet.UNSET
                    child.layoutParams = layoutParams
                }
            }

            PreviewFragment.SCREEN_SPIL_FOUR -> {
                // Builds a 2x2 grid: cells 0 and 1 form the top row, and cells 2 and 3 form the
                // bottom row. Cells 0 and 2 are the left column. Cells 1 and 3 copy their top and
                // bottom from the left cell of their row, so each row's vertical position is set
                // by its left cell.
                for (i in 0 until screenSpil) {
                    val child = mediaplayLayout.getChildAt(i)
                    when (i) {
                        0 -> {
                            // Top-left cell: left and top go to the parent, right goes to video2's
                            // left and bottom goes to video3's top. Together with video2's
                            // leftToRight and video3's topToBottom, these make two-way links
                            // across and down, which is how ConstraintLayout recognises a chain.
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo2
                            layoutParams.leftToLeft = 0
                            layoutParams.topToTop = 0 // 顶部和父布局靠上
                            layoutParams.bottomToTop =
                                R.id.mediaplaylayoutvideo3  // 底部依赖于 video3 的顶部
                            layoutParams.leftToRight = ConstraintSet.UNSET
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET
                            layoutParams.bottomToBottom = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        // Top-right cell: right goes to the parent and left sits against video1's
                        // right. Its top and bottom follow video1, so it needs no vertical link of
                        // its own.
                        1 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToRight = 0
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo1
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo1
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo1
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToLeft = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET
                            layoutParams.bottomToTop = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        // Bottom-left cell: its top hangs from video1's bottom, which closes the
                        // vertical link pair, and its bottom meets the parent.
                        2 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.leftToLeft = 0
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo4
                            layoutParams.topToBottom = R.id.mediaplaylayoutvideo1
                            layoutParams.bottomToBottom = 0  // 底部和父布局靠齐
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.leftToRight = ConstraintSet.UNSET
                            layoutParams.topToTop = ConstraintSet.UNSET
                            layoutParams.bottomToTop = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        // Bottom-right cell mirrors video2, but follows video3 for its row.
                        3 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToRight = 0
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo3
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo3
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo3
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToLeft = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET  // 取消与其他视图的顶部连接
                            layoutParams.bottomToTop = ConstraintSet.UNSET  // 取消与其他视图的底部连接
                            child.layoutParams = layoutParams
                        }

                        else -> {}
                    }
                    // A cell hidden by an earlier call is shown again once its edges are set.
                    if (child.visibility == View.GONE) {
                        child.visibility = View.VISIBLE
                    }
                }
                // The fifth view is pinned to the bottom-right corner of the parent
                if (mediaplayLayout.childCount > 4) {
                    // Child 4 was made GONE by the hiding step at the top, so this only changes
                    // where it would sit. It is anchored to the parent's right and bottom with
                    // every other edge cleared, which leaves its size to its own params.
                    val child = mediaplayLayout.getChildAt(4)
                    val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                    layoutParams.rightToRight = 0
                    layoutParams.bottomToBottom = 0
                    layoutParams.leftToLeft = ConstraintSet.UNSET
                    layoutParams.leftToRight = ConstraintSet.UNSET
                    layoutParams.rightToLeft = ConstraintSet.UNSET
                    layoutParams.topToTop = ConstraintSet.UNSET
                    layoutParams.topToBottom = ConstraintSet.UNSET
                    layoutParams.bottomToTop = ConstraintSet.UNSET
                    child.layoutParams = layoutParams
                }
                // When index points past the grid, that child gets the same bottom-right
                // anchoring. For example, index 6 in this mode anchors child 6. It is not made
                // visible here, so it keeps the GONE set at the top.
                if (mediaplayLayout.childCount > screenSpil) {
                    if (index >= screenSpil) {
                        // The size check above only proves that one extra child exists. Index must
                        // still be below childCount, or getChildAt returns null and the cast
                        // throws.
                        val child = mediaplayLayout.getChildAt(index)
                        val endToEnd = child.layoutParams as ConstraintLayout.LayoutParams
                        endToEnd.rightToRight = 0
                        endToEnd.bottomToBottom = 0
                        endToEnd.leftToLeft = ConstraintSet.UNSET
                        endToEnd.leftToRight = ConstraintSet.UNSET
                        endToEnd.rightToLeft = ConstraintSet.UNSET
                        endToEnd.topToTop = ConstraintSet.UNSET
                        endToEnd.topToBottom = ConstraintSet.UNSET
                        endToEnd.bottomToTop = ConstraintSet.UNSET
                        child.layoutParams = endToEnd
                    }
                }
            }

            PreviewFragment.SCREEN_SPIL_NINE -> {
                // Builds a 3x3 grid row by row. Cells 0, 3 and 6 form the left column and are
                // linked into a vertical chain from the parent's top to its bottom. Each row is
                // its own horizontal chain from the parent's left to its right, and the other two
                // cells in a row take their top and bottom from the row's left cell.
                for (i in 0 until screenSpil) {
                    val child = mediaplayLayout.getChildAt(i)
                    if (child.visibility == View.GONE) {
                        child.visibility = View.VISIBLE
                    }
                    when (i) {
                        // Same as the top-left cell of the four-cell grid, except the bottom now
                        // links to video4, the head of the next row, instead of video3.
                        0 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo2
                            layoutParams.leftToLeft = 0
                            layoutParams.topToTop = 0 // 顶部和父布局靠上
                            layoutParams.bottomToTop =
                                R.id.mediaplaylayoutvideo4  // 底部依赖于 video4 的顶部
                            layoutParams.leftToRight = ConstraintSet.UNSET
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET
                            layoutParams.bottomToBottom = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        // A middle cell is linked both ways, left to video1's right and right to
                        // video3's left. These two links make the row a three-view chain.
                        1 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo3
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo1
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo1
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo1
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET
                            layoutParams.bottomToTop = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        // Takes its vertical edges from video1 rather than from video2, so every
                        // cell in the row lines up with the row head directly.
                        2 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToRight = 0
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo2
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo1
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo1
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToLeft = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET  // 取消与其他视图的顶部连接
                            layoutParams.bottomToTop = ConstraintSet.UNSET  // 取消与其他视图的底部连接
                            child.layoutParams = layoutParams
                        }

                        // Middle row head: its top sits under video1 and its bottom above video7,
                        // inside the vertical chain. Neither of these edges touches the parent.
                        3 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.leftToLeft = 0
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo5
                            layoutParams.topToBottom = R.id.mediaplaylayoutvideo1
                            layoutParams.bottomToTop = R.id.mediaplaylayoutvideo7
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.leftToRight = ConstraintSet.UNSET
                            layoutParams.topToTop = ConstraintSet.UNSET
                            layoutParams.bottomToBottom = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        // Centre cell: linked both ways between video4 and video6, and aligned
                        // vertically to video4.
                        4 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo6
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo4
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo4
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo4
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET
                            layoutParams.bottomToTop = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        5 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToRight = 0
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo5
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo4
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo4
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToLeft = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET  // 取消与其他视图的顶部连接
                            layoutParams.bottomToTop = ConstraintSet.UNSET  // 取消与其他视图的底部连接
                            child.layoutParams = layoutParams
                        }

                        // Bottom row head: it ends the vertical chain at the parent's bottom.
                        6 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.leftToLeft = 0
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo8
                            layoutParams.topToBottom = R.id.mediaplaylayoutvideo4
                            layoutParams.bottomToBottom = 0  // 底部和父布局靠齐
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.leftToRight = ConstraintSet.UNSET
                            layoutParams.topToTop = ConstraintSet.UNSET
                            layoutParams.bottomToTop = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        7 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo9
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo7
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo7
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo7
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET
                            layoutParams.bottomToTop = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        // Last cell of the bottom row, with its right edge on the parent. Any loop
                        // position without a case here passes through the when untouched.
                        8 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToRight = 0
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo8
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo7
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo7
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToLeft = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET  // 取消与其他视图的顶部连接
                            layoutParams.bottomToTop = ConstraintSet.UNSET  // 取消与其他视图的底部连接
                            child.layoutParams = layoutParams
                        }
                    }
                }
                // Same past-the-grid anchoring as in the four-cell grid. The chosen child also
                // stays GONE from the hiding step.
                if (mediaplayLayout.childCount > screenSpil) {
                    if (index >= screenSpil) {
                        val child = mediaplayLayout.getChildAt(index)
                        val endToEnd = child.layoutParams as ConstraintLayout.LayoutParams
                        endToEnd.rightToRight = 0
                        endToEnd.bottomToBottom = 0
                        endToEnd.leftToLeft = ConstraintSet.UNSET
                        endToEnd.leftToRight = ConstraintSet.UNSET
                        endToEnd.rightToLeft = ConstraintSet.UNSET
                        endToEnd.topToTop = ConstraintSet.UNSET
                        endToEnd.topToBottom = ConstraintSet.UNSET
                        endToEnd.bottomToTop = ConstraintSet.UNSET
                        child.layoutParams = endToEnd
                    }
                }
            }

            PreviewFragment.SCREEN_SPIL_SIXTEEN -> {
                // Builds a 4x4 grid on the same pattern as nine: left column cells 0, 4, 8 and 12
                // form the vertical chain. Every row of four is a horizontal chain whose three
                // right cells align vertically with the row head. Unlike the other grid branches,
                // this one re-anchors no child past the grid for index.
                for (i in 0 until screenSpil) {
                    val child = mediaplayLayout.getChildAt(i)
                    if (child.visibility == View.GONE) {
                        child.visibility = View.VISIBLE
                    }
                    when (i) {
                        // Bottom goes to video5, the head of the second row of four.
                        0 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo2
                            layoutParams.leftToLeft = 0
                            layoutParams.topToTop = 0 // 顶部和父布局靠上
                            layoutParams.bottomToTop =
                                R.id.mediaplaylayoutvideo5  // 底部依赖于 video5 的顶部
                            layoutParams.leftToRight = ConstraintSet.UNSET
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET
                            layoutParams.bottomToBottom = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        // Second cell, linked both ways to video1 and video3.
                        1 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo3
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo1
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo1
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo1
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET
                            layoutParams.bottomToTop = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        // Third cell, linked both ways between video2 and video4, and aligned with
                        // video1.
                        2 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo4
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo2
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo1
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo1
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET  // 取消与其他视图的顶部连接
                            layoutParams.bottomToTop = ConstraintSet.UNSET  // 取消与其他视图的底部连接
                            child.layoutParams = layoutParams
                        }

                        // Fourth cell closes the top row on the parent's right. Its two trailing
                        // UNSET lines remove any topToBottom or bottomToTop left by another mode.
                        3 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToRight = 0
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo3
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo1
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo1
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToLeft = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET  // 取消与其他视图的顶部连接
                            layoutParams.bottomToTop = ConstraintSet.UNSET  // 取消与其他视图的底部连接
                            child.layoutParams = layoutParams
                        }

                        // Second row head. Its bottomToTop is set after the UNSET lines, but it is
                        // a different field from the ones cleared, so that order does not undo it.
                        4 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.leftToLeft = 0
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo6
                            layoutParams.topToBottom = R.id.mediaplaylayoutvideo1
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.leftToRight = ConstraintSet.UNSET
                            layoutParams.topToTop = ConstraintSet.UNSET
                            layoutParams.bottomToBottom = ConstraintSet.UNSET
                            layoutParams.bottomToTop = R.id.mediaplaylayoutvideo9
                            child.layoutParams = layoutParams
                        }

                        // Cells in the second row align to video5, not video1, so each row's
                        // vertical position follows its own head.
                        5 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo7
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo5
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo5
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo5
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET
                            layoutParams.bottomToTop = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        6 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo8
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo6
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo5
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo5
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET
                            layoutParams.bottomToTop = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        7 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToRight = 0
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo7
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo5
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo5
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToLeft = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET  // 取消与其他视图的顶部连接
                            layoutParams.bottomToTop = ConstraintSet.UNSET  // 取消与其他视图的底部连接
                            child.layoutParams = layoutParams
                        }

                        // Third row head: it sits under video5 and above video13, with the same
                        // late bottomToTop assignment as video5.
                        8 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.leftToLeft = 0
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo10
                            layoutParams.topToBottom = R.id.mediaplaylayoutvideo5
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.leftToRight = ConstraintSet.UNSET
                            layoutParams.topToTop = ConstraintSet.UNSET
                            layoutParams.bottomToBottom = ConstraintSet.UNSET
                            layoutParams.bottomToTop = R.id.mediaplaylayoutvideo13
                            child.layoutParams = layoutParams
                        }

                        // Third row cells align to video9, the head of that row.
                        9 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo11
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo9
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo9
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo9
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET
                            layoutParams.bottomToTop = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        10 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo12
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo10
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo9
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo9
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET
                            layoutParams.bottomToTop = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        11 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToRight = 0
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo11
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo9
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo9
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToLeft = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET  // 取消与其他视图的顶部连接
                            layoutParams.bottomToTop = ConstraintSet.UNSET  // 取消与其他视图的底部连接
                            child.layoutParams = layoutParams
                        }

                        // Last row head: it closes the vertical chain on the parent's bottom,
                        // giving the left column its lower end.
                        12 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.leftToLeft = 0
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo14
                            layoutParams.topToBottom = R.id.mediaplaylayoutvideo9
                            layoutParams.bottomToBottom = 0  // 底部和父布局靠齐
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.leftToRight = ConstraintSet.UNSET
                            layoutParams.topToTop = ConstraintSet.UNSET
                            layoutParams.bottomToTop = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        // Bottom row: video14 sits between video13 and video15 and shares
                        // video13's top and bottom.
                        13 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo15
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo13
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo13
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo13
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET
                            layoutParams.bottomToTop = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        14 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToLeft = R.id.mediaplaylayoutvideo16
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo14
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo13
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo13
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToRight = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET
                            layoutParams.bottomToTop = ConstraintSet.UNSET
                            child.layoutParams = layoutParams
                        }

                        // Bottom-right cell: with its right edge on the parent it ends the last
                        // row's chain, and it takes its vertical edges from video13.
                        15 -> {
                            val layoutParams = child.layoutParams as ConstraintLayout.LayoutParams
                            layoutParams.rightToRight = 0
                            layoutParams.leftToRight = R.id.mediaplaylayoutvideo15
                            layoutParams.topToTop = R.id.mediaplaylayoutvideo13
                            layoutParams.bottomToBottom = R.id.mediaplaylayoutvideo13
                            layoutParams.leftToLeft = ConstraintSet.UNSET
                            layoutParams.rightToLeft = ConstraintSet.UNSET
                            layoutParams.topToBottom = ConstraintSet.UNSET  // 取消与其他视图的顶部连接
                            layoutParams.bottomToTop = ConstraintSet.UNSET  // 取消与其他视图的底部连接
                            child.layoutParams = layoutParams
                        }
                    }
                }
            }
        }
    }

    /**
     * Maps a video id to its zero-based position, in the same order as videoIdList. For example,
     * mediaplaylayoutvideo9 gives 8. This when must be kept in step with that list by hand.
     */
    fun videoIdToIndex(id: Int?): Int {
        // Null and any id outside the sixteen fall through to -1, which resetLayout cannot take as
        // an index.
        return when (id) {
            R.id.mediaplaylayoutvideo1 -> 0
            R.id.mediaplaylayoutvideo2 -> 1
            R.id.mediaplaylayoutvideo3 -> 2
            R.id.mediaplaylayoutvideo4 -> 3
            R.id.mediaplaylayoutvideo5 -> 4
            R.id.mediaplaylayoutvideo6 -> 5
            R.id.mediaplaylayoutvideo7 -> 6
            R.id.mediaplaylayoutvideo8 -> 7
            R.id.mediaplaylayoutvideo9 -> 8
            R.id.mediaplaylayoutvideo10 -> 9
            R.id.mediaplaylayoutvideo11 -> 10
            R.id.mediaplaylayoutvideo12 -> 11
            R.id.mediaplaylayoutvideo13 -> 12
            R.id.mediaplaylayoutvideo14 -> 13
            R.id.mediaplaylayoutvideo15 -> 14
            R.id.mediaplaylayoutvideo16 -> 15
            else -> -1
        }
    }
}
