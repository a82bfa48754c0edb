/*
 * Lists validation outcomes: Valid first, then error codes grouped by what failed, such as
 * elements, sounds, animations, targets, evaluations, tap and dragging, gameplay setup and
 * subcontent.
 */
package com.pelvario.android.sdk;

public enum ValidationStatus {
    /**
     * Each trailing number matches the constant's ordinal(), which follows declaration order.
     * Inserting, removing or reordering a constant shifts every number after it, and the comments
     * would no longer match.
     */
    Valid, // 0

    // Common errors
    NegativeInteger, // 1

    // Errors for elements
    EmptyElement, // 2
    NonUniqueElementId, // 3
    InvalidElementPosition, // 4
    InvalidElementCategory, // 5
    InvalidElementSubcategory, // 6
    InvalidElementType, // 7
    InvalidElementSubType, // 8
    InvalidElementDimension, // 9

    // Errors for sounds
    EmptySound, // 10
    NonUniqueSoundId, // 11
    EmptySoundsList, // 12
    InvalidSoundCategory, // 13
    InvalidSoundSubcategory, // 14

    // Errors for animations
    EmptyAnimation, // 15
    AnimationNoElementRelated, // 16
    AnimationNoSoundRelated, // 17
    InvalidAnimationPosition, // 18
    UnstartedAnimation, // 19
    InvalidAnimationType, // 20

    // Errors for Target
    TargetNoElementRelated, // 21
    SelfReferencedTarget, // 22
    EmptyTarget, // 23

    // Errors for Evaluate
    EmptyEvaluate, // 24
    EvaluateNoElementRelated, //25

    // Errors for tap and dragging
    TapNoElementRelated, // 26
    TapNoSoundRelated, // 27
    InvalidTapPosition, // 28
    DraggingNoElementRelated, // 29
    DraggingNoSoundRelated, // 30
    InvalidDraggingPosition, // 31
    InvalidMaxPosition, // 32
    UnstartedDragging, // 33

    // Other errors
    GameplayNotCreated, // 34
    EmptyField, // 35
    InvalidCategory, // 36
    InvalidSubcategory, // 37
    InvalidType, // 38
    JSONError, // 39

    // Errors for subcontent
    EmptyArray, // 40
    InvalidOutput, // 41
    UnmatchedArrayDimensions, // 42
    /**
     * Last constant, ordinal 43, so the enum has 44 constants in all.
     */
    InvalidSubcontentUUID // 43
}
