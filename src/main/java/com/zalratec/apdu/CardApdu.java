package com.zalratec.apdu;

/**
 * Each method only builds a command byte array for the reader; nothing is sent. Implementations
 * throw on out-of-range arguments instead of clamping them, so callers must catch Exception. Block
 * numbers assume a 64-block card, 0-63.
 */
public interface CardApdu {


    /**
     * 获取读卡号的 APDU 指令
     *
     */
    byte[] getReadNoApdu() throws Exception;


    /**
     * 装载密钥-装入到内存里
     *
     * @param keyLocation 密钥位置
     * @param keyType     0x60-A 0x61-B
     * @param key         密钥 length==6
     */
    byte[] getLoadAuthentication(byte keyLocation, byte keyType, byte[] key) throws Exception;


    /**
     * 密钥装入后，开始验证密钥的正确性
     *
     * @param blocks        块号 0-63
     * @param keyType       密钥类型 0x60(A) 0x61(B)
     * @param keyStoreSite  密钥位置 0-32
     * @return  验证的指定指令 APDU
     */
    byte[] getAuthentication(byte blocks, byte keyType, byte keyStoreSite) throws Exception;

    /**
     * 读与指定卡关的 APDU 指令
     *
     * @param blocks 块号 0-63
     * @param length  读取长度（必须是 16 的倍数 最多 48）
     * @return 获取指定长度的指定指令
     */
    byte[] getReadBlock(byte blocks, int length) throws Exception;


    /**
     * 更新指定数据
     *
     * @param blocks 块号
     * @param length  写入数据总长度
     * @param data    写入数据
     */
    byte[] getUpdateBlock(byte blocks, int length, byte[] data) throws Exception;

    /**
     * 值操作
     *
     * @param blocks 块号
     * @param type   操作类型 0x00-0x02
     * @param data   数据 4 位
     */
    byte[] getValueBlockOp(byte blocks, byte type, byte[] data) throws Exception;

    /**
     * 读值块
     *
     * @param blocks 块号
     */
    byte[] getReadValueBlock(byte blocks) throws Exception;
}
