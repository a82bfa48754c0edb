package com.gi.touchybooksmotor.games.gamesMenu;

// TOUCHY BOOKS MOTOR
//
// REQUIRED INTERFACE
// FOR THE MAIN GAMES MENU SCENE
//**************************************************************
public interface ITBMSceneGamesMenuMain {}
