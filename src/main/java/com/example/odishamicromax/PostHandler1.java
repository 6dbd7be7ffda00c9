package com.example.odishamicromax;

import com.selrefen.blogodisha.PostHandler;

/**
 * Cameralatlong's name for PostHandler.
 */
public class PostHandler1 extends PostHandler {
}
