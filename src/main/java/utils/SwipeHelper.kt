package utils

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.notifications4.AcknowledgePurchaseLambda

/**
 * The swipe helper of [recyclerView]'s rows (DatabaseFragment's search history): rows swipe in
 * [swipeDirection] and drag up and down (attachSwipeCallback's touch callback), [onMove] getting the position a
 * dragged row reaches and [onSwipe] the swiped row's position with the direction it went. The
 * returned helper still has to be attached to the list. Guess: the two-argument callback is the
 * swipe (the history list resets the swiped row with it); the direction is [swipeDirection], the
 * one direction the rows swipe in.
 */
fun createSwipeHelper(
    recyclerView: RecyclerView,
    context: Context,
    swipeDirection: Int,
    increaseSizeDrag: Boolean,
    reduceSizeDrag: Boolean,
    onMove: (position: Int) -> Unit,
    onSwipe: (position: Int, direction: Int) -> Unit
): ItemTouchHelper = ItemTouchHelper(
    AcknowledgePurchaseLambda(swipeDirection, context, increaseSizeDrag, reduceSizeDrag, onMove) { position -> onSwipe(position, swipeDirection) }
)
