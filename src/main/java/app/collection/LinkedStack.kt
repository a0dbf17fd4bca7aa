package app.collection

import java.util.LinkedList

/** A stack on a linked list: addFirst pushes, top() is the latest pushed element or null. */
class LinkedStack<E> : LinkedList<E>() {
    fun top(): E? = peekFirst()
}
