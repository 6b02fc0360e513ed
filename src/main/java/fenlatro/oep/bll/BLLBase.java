package fenlatro.oep.bll;

/**
 * BLLBase
 * 业务逻辑基类: the common supertype of the BLL classes. The BLLs keep no shared state; each one
 * builds its filter maps and hands them to its own DAL.
 */
public class BLLBase {
}
