package com.gi.touchybooksmotor.games.gamesMenu;

// TOUCHY BOOKS MOTOR
//
// REQUIRED INTERFACE
// FOR THE BOOK MENU SCENE
//**************************************************************
public interface ITBMSceneBookMenu {}
